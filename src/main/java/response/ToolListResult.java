package response;

import com.prisavia.ai.data.bean.ToolsItemsListBean;
import com.prisavia.ai.data.bean.ToolsListBean;

import java.util.List;

/** The tool collection: its groups and the tools of the first one. */
public class ToolListResult {
    public List<ToolsListBean> groups;
    public List<ToolsItemsListBean> items;

    public List<ToolsListBean> getGroups() {
        return groups;
    }

    public List<ToolsItemsListBean> getItems() {
        return items;
    }
}
