/*
 * Holds a process-wide counter starting at 0 and a boolean flag starting false.
 */
package com.dranoto.nhytc.util;

public class CountNumber {
    public static int count = 0;
    public static boolean pinglun;//判断是否是评论后续
}
