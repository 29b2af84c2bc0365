package com.zennono.vehicledispatchterminal.adapter;

/**
 * Declared as a field's type by RemoteServiceActivity; nothing uses it.
 */
public class RemoteServiceExListAdapter {
}
