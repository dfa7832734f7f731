/*
 * Abstract subclass of Task that adds no members; concrete actions extend it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class BaseAction extends Task {
}
