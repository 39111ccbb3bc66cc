/*
 * Role plugin; JZSDK submits only when isSupportMethod("submitGameRoleInfo") is true.
 */
package com.ixnofen.sdk;

public interface IRold {
    boolean isSupportMethod(String method);

    void submitGameRoleInfo(RoleInfo roleInfo);
}
