package com.alnonia.alletro.model.persistence;

import org.androidannotations.annotations.sharedpreferences.DefaultString;

/**
 * Lists string preference keys with AndroidAnnotations defaults: every key defaults to an empty
 * string except showInvitation, which defaults to "1".
 */
public interface LocalMember {
    @DefaultString("")
    public String userId();

    @DefaultString("")
    public String nickName();

    @DefaultString("")
    public String faceUrl();

    @DefaultString("")
    public String phone();

    @DefaultString("")
    public String email();

    @DefaultString("")
    public String emailActive();

    @DefaultString("")
    public String registerTime();

    @DefaultString("")
    public String registerYMD();

    @DefaultString("1")
    public String showInvitation();

}
