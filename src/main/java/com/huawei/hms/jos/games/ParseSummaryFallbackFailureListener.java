/*
 * Final step when both lookups fail. It completes parseSummary with a null player and a null
 * summary, so only the bundle feeds the result.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.OnFailureListener;

class ParseSummaryFallbackFailureListener implements OnFailureListener {
    final ParseSummaryFallbackListener parent;

    ParseSummaryFallbackFailureListener(ParseSummaryFallbackListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        this.parent.outer.completeParseSummary(this.parent.source, null, null, this.parent.bundle);
    }
}
