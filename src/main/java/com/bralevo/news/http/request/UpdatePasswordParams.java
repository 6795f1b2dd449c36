/*
 * Fields for a password change: the current password, the new one and a validation code.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class UpdatePasswordParams extends BaseRequest {
    public String originalPassword;
    public String newPassword;
    public String validateCode;
}
