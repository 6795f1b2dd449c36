package com.dev.base.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import retrofit2.Call;

/**
 * Process-wide registry that groups Calls by owner so that unregister(owner) cancels them
 * together.
 */
public class CancelSubscribe {

    private static volatile CancelSubscribe sInstance;

    private LinkedBlockingQueue<List<Call>> mCallQueue = new LinkedBlockingQueue<>();

    private Map<Object, List<Call>> mCallMap = new HashMap<>();

    private List<Call> mCurrentRequestList = null;


    private CancelSubscribe() {
    }

    public static CancelSubscribe getInstance() {
        // Double-checked lazy init; sInstance must stay volatile for this to be correct.
        if (sInstance == null) {

            synchronized (CancelSubscribe.class) {

                if (sInstance == null) {

                    sInstance = new CancelSubscribe();
                }
            }
        }

        return sInstance;
    }

    public void register(Object obj) {

        // post() appends to the list of the owner registered most recently.
        mCurrentRequestList = new ArrayList<>();

        mCallMap.put(obj, mCurrentRequestList);

        mCallQueue.offer(mCurrentRequestList);
    }

    public void unregister(Object obj) {

        if (mCallMap.containsKey(obj)) {

            List<Call> callList = mCallMap.get(obj);

            for (Call call : callList) {

                // Calls cancelled before they executed are skipped; every other call gets
                // cancel().
                if (call.isCanceled() && !call.isExecuted()) {

                    continue;
                }

                call.cancel();
            }

            callList.clear();
            mCallMap.remove(obj);
            // Lists are matched by identity: another owner's list can hold the same calls, or none.
            for (Iterator<List<Call>> queued = mCallQueue.iterator(); queued.hasNext(); ) {
                if (queued.next() == callList) {
                    queued.remove();
                }
            }
        }

        // The current list becomes the oldest one still queued; this owner's list has left the
        // queue. It is null once the queue is empty, and post() then drops calls.
        mCurrentRequestList = mCallQueue.poll();
    }

    public void post(Call call) {

        if (mCurrentRequestList != null) {

            mCurrentRequestList.add(call);
        }
    }
}
