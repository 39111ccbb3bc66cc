/*
 * Immutable snapshot of the game's role, given to the role plugin and uploaded by
 * JZGameManager.uploadRoleInfo as roleid, rolename, rolelevel, serverid and servername.
 */
package com.ixnofen.sdk;

public class RoleInfo {
    private final String gameRoleID;
    private final String gameRoleName;
    /**
     * The level is kept as text and sent exactly as given, for example "12".
     */
    private final String gameRoleLevel;
    private final String serverID;
    private final String serverName;

    public RoleInfo(String gameRoleID, String gameRoleName, String gameRoleLevel,
                    String serverID, String serverName) {
        this.gameRoleID = gameRoleID;
        this.gameRoleName = gameRoleName;
        this.gameRoleLevel = gameRoleLevel;
        this.serverID = serverID;
        this.serverName = serverName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    @Override
    public String toString() {
        // Lists all five fields; a null field prints as "null".
        return "RoleInfo{gameRoleID=" + gameRoleID + ", gameRoleName=" + gameRoleName
                + ", gameRoleLevel=" + gameRoleLevel + ", serverID=" + serverID
                + ", serverName=" + serverName + "}";
    }
}
