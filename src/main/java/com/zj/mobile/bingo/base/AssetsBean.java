package com.zj.mobile.bingo.base;

import com.zj.mobile.message.bean.ResponseBean;

/**
 * Reply of getEamAppSsoInfo (the user's asset system sign-on info); only the envelope of
 * ResponseBean is read.
 */
public class AssetsBean extends ResponseBean {
}
