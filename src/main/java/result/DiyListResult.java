package result;

import com.prisavia.ai.data.bean.AiDiyBean;

import java.util.ArrayList;
import java.util.List;

/** The user's DIY characters as the server lists them, newest first. */
public class DiyListResult {
    public List<AiDiyBean> list = new ArrayList<>();

    public DiyListResult() {
    }

    public DiyListResult(List<AiDiyBean> list) {
        this.list = list;
    }

    public List<AiDiyBean> getList() {
        return list;
    }
}
