/*
 * Holds the identity-authentication record that QualBean carries, with user and auth type codes,
 * state, refusal reason, and picture lists for the legal person and the agent.
 */
package com.lorlelin.juju.bean.min_bean.qual;

import java.util.List;

public class AuthenticationBean {
    public int userType;
    public int authType;
    public int authState;
    public String authRefuseReason;
    public List<PictureItem> authLegalHeadFile;
    public List<PictureItem> authLegalBackFile;
    public List<PictureItem> authAgentHeadFile;
    public List<PictureItem> authAgentBackFile;
    public List<PictureItem> authAgentEntrustFile;
}
