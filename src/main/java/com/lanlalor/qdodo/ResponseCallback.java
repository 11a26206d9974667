/*
 * Receives the outcome of a JSON request, paired with the request's rebuilt Uoi.
 */
package com.lanlalor.qdodo;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;

public interface ResponseCallback {
        void onSuccess(Uoi target, Uoo result);
        void onError(Uoi target,int iCode);
}
