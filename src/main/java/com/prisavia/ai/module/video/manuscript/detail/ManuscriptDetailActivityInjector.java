package com.prisavia.ai.module.video.manuscript.detail;

import u129.u141d_2;

import u689.u2cf_2;

import u697.u2bd_2;

@u2cf_2(
        topLevelClass = ManuscriptDetailActivity.class
)
@u2bd_2
@uff8d.u2bd_2(u141d_2.class)
public interface ManuscriptDetailActivityInjector {

    void inject(ManuscriptDetailActivity activity);
}
