package com.tencent.map.ama.jceutil;

/**
 * 登录帐号。JceAssist 只经手它，不读它的内容。
 */
public class Account {
}
