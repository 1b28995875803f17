/*
 * Single-method callback that receives an integer server flag and a username string.
 */
package com.privatia.imsdk.im;

public interface CallBackLoginTypeListener {
    /**
     * @param username   账号
     */
    void mtcLoginStateCheck(int serverFlag, String username);
}
