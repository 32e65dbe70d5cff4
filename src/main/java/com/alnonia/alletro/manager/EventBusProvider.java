/*
 * A lazily created process-wide provider hands out one EventBus kept under the key "UIBUS". The
 * bus is made on the first request, and later calls return that same instance, which is separate
 * from EventBus.getDefault().
 */
package com.alnonia.alletro.manager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EventBusProvider {
    private static EventBusProvider mEventBusProvider;
    private Map<String,EventBus> eventBusMap=new HashMap<>();
    private EventBusProvider(){

    }



    public static EventBusProvider getInstance(){
        if(mEventBusProvider==null){
         mEventBusProvider=new EventBusProvider();
        }
        return mEventBusProvider;
    }

    public EventBus getUIEventBus(){
        EventBus uiBus=null;
        if(eventBusMap.containsKey("UIBUS")){
            uiBus=eventBusMap.get("UIBUS");
        }else{
            uiBus=new EventBus();
            eventBusMap. put("UIBUS",uiBus);
        }
        return uiBus;
    }
}
