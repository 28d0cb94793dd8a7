package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One role of the login result. No field of it is read.
 */
public class RspLoginRoleDo implements Serializable {
}
