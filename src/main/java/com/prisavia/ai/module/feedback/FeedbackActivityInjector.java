package com.prisavia.ai.module.feedback;

import u689.u2cf_2;

@u697.u2bd_2
@u2cf_2(topLevelClass = FeedbackActivity.class)
@uff8d.u2bd_2(u129.u141d_2.class)
public interface FeedbackActivityInjector {
    void inject(FeedbackActivity activity);
}
