package com.alnonia.alletro.newpentaq.network;

import android.content.Context;

import cn.finalteam.okhttpfinal.e;

/**
 * Supplies the Context that BaseApi uses for dialogs, toasts and request params.
 */
public interface ContextProvider extends e {

    Context getContext();
}
