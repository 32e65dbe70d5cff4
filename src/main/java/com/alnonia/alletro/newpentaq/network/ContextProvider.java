/*
 * Gives request callbacks a Context alongside the HttpCycleContext contract.
 */
package com.alnonia.alletro.newpentaq.network;

import android.content.Context;

import cn.finalteam.okhttpfinal.HttpCycleContext;

public interface ContextProvider extends HttpCycleContext {

    Context getContext();
}
