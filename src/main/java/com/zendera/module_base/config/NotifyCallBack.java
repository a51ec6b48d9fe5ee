package com.zendera.module_base.config;

/**
 * Handed to the base module with BaseConstants.init; the module calls nothing on it yet.
 */
public interface NotifyCallBack {
}
