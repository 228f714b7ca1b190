package com.prisavia.ai.module.tool.detail;

import u129.u141d_2;

import u697.u2bd_2;

@u2bd_2
@uff8d.u2bd_2(u141d_2.class)
@u689.u2cf_2(
    topLevelClass = ToolDetailActivity.class
)
public interface ToolDetailActivityInjector {
  void inject(ToolDetailActivity activity);
}
