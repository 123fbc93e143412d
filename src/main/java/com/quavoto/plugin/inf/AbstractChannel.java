/*
 * Abstract base that adds nothing to ChannelBase, so a subclass must implement every method.
 */
package com.quavoto.plugin.inf;

public abstract class AbstractChannel implements ChannelBase {
}
