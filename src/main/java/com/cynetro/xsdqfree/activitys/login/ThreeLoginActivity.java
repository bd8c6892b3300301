package com.cynetro.xsdqfree.activitys.login;

import com.cynetro.xsdqfree.activitys.LoginDialogActivity;

/**
 * Third-party (WeChat/QQ) login screen: the login dialog of {@link LoginDialogActivity} under the
 * name its callers start (Mine, and MemberActivity for a result before paying). On success the user
 * name, id and token are saved and {@code UserLogin} is posted.
 */
public class ThreeLoginActivity extends LoginDialogActivity {
}
