package com.bradetro.sdk.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Handler that forwards messages to a weakly referenced IHandler.
 */
@Keep
public class WeakHandler extends Handler {

    @Keep
    public interface IHandler {
        void handleMessage(Message msg);
    }

    private final WeakReference<IHandler> mRef;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());

        // Take a weak reference
        mRef = new WeakReference<>(handler);
    }

    /**
     * This gets called by the framework when a message is sent to our MessageQueue.
     * @param msg Message object
     */
    @Override
    public void handleMessage(@NonNull Message msg) {

        IHandler handler = mRef.get();

        if (handler != null && msg != null) {
            handler.handleMessage(msg);
        }
    }

    public WeakHandler(@Nullable Looper looper, IHandler handler) {
        super(looper);

        // Take a weak reference
        mRef = new WeakReference<>(handler);
    }
}
