package com.zendera.module_base.base;

/**
 * The signed-in user.
 */
public interface IUser {
}
