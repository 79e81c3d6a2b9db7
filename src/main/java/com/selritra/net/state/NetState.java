package com.selritra.net.state;

/** Whether the device has a network connection. */
public enum NetState {
	NET_WORK_OK,
	NET_WORK_NONE
}
