package entity;

import com.prisavia.ai.data.bean.ToolV2Bean;

/** One tool of a group of the tools tab (a {@link ToolV2Bean} as the tools list answers it). */
public class ToolItem extends ToolV2Bean {
}
