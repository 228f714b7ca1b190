package model;

import com.prisavia.ai.data.bean.TreasureToolBean;

import java.util.List;

/** The treasure box's tools, with the prefix of their names. */
public class TreasureList {
    public String prefix;
    public List<TreasureToolBean> beans;

    public String getPrefix() {
        return prefix;
    }

    public List<TreasureToolBean> getBeans() {
        return beans;
    }
}
