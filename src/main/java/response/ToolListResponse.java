/*
 * Wraps the tools tab's groups, given at construction and returned by the getter unchanged.
 */
package response;

import java.util.List;

import entity.ToolGroup;

/** The tools tab's groups. */
public class ToolListResponse {
    public List<ToolGroup> data;

    public ToolListResponse(List<ToolGroup> data) {
        this.data = data;
    }

    public List<ToolGroup> getData() {
        return data;
    }
}
