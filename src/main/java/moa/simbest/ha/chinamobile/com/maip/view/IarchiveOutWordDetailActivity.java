/*
 * Reuses IarchiveDetailActivity's loading and rendering for a record looked up by borrowFormId on
 * a different path. It skips the step history, so there are no suggestions and stepCode stays
 * null, and it never enables submit.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子档案(iarchive)借阅登记详情（只读）：按borrowFormId取借阅单与所借档案，无流转记录、不可递交。
 */
public class IarchiveOutWordDetailActivity extends IarchiveDetailActivity {

    @Override
    protected void readIntent(Intent intent) {
        // Only formId is set; flowType and pos keep their defaults.
        formId = intent.getStringExtra("borrowFormId");
    }

    @Override
    protected String getDetailPath() {
        return "borrowing$record$api$findBorrowDetail";
    }

    @Override
    protected Map<String, Object> detailBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("borrowFormId", formId);
        body.put("id", formId);
        return body;
    }

    @Override
    protected boolean hasHistory() {
        return false;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }
}
