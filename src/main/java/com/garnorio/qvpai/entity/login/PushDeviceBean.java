package com.garnorio.qvpai.entity.login;

import java.io.Serializable;

/**
 * Answer of the push device registration.
 */
public class PushDeviceBean implements Serializable {
}
