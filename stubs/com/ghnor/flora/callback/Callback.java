// Stand-in for Flora: receives the result of a compression.
package com.ghnor.flora.callback;

public interface Callback<T> {

    void callback(T t);
}
