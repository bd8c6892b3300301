/*
 * Shows the update message from the VersionUpdateModel passed as the "update_data" extra. Cancel
 * and back close the screen unless the update is forced. The sure button opens the update URL in
 * an outside viewer and leaves this screen open.
 */
package com.ixmebex.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.VersionUpdateModel;

/**
 * 版本更新弹窗：显示更新说明，"立即更新"打开下载地址；强制更新时不能关闭
 */
public class UpdateDialogActivity extends Activity {

    private VersionUpdateModel versionUpdateModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_dialog);
        // Starting the activity without this extra leaves the model null, and the next line
        // throws.
        versionUpdateModel = (VersionUpdateModel) getIntent().getSerializableExtra("update_data");
        ((TextView) findViewById(R.id.tv_content)).setText(versionUpdateModel.getMessage());
        View cancel = findViewById(R.id.tv_cancel);
        cancel.setVisibility(versionUpdateModel.isForcedUpdate() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is not called, so the dialog is still shown when the user comes back.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionUpdateModel.getUpdateUrl())));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only for a forced update; otherwise the default back behaviour closes
        // the screen.
        if (!versionUpdateModel.isForcedUpdate()) {
            super.onBackPressed();
        }
    }
}
