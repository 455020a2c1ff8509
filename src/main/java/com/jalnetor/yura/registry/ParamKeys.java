/*
 * Shared key name "params", exposed as PARAMS_KEY.
 */
package com.jalnetor.yura.registry;

public interface ParamKeys {
    String PARAMS_KEY = "params";
}
