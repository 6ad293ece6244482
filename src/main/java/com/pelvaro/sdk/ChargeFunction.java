package com.pelvaro.sdk;

/**
 * A top-up: the same JSON argument and JuHe pay path as PayFunction.
 */
public class ChargeFunction extends PayFunction {
}
