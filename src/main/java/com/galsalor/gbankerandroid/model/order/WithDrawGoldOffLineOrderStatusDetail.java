package com.galsalor.gbankerandroid.model.order;

/*
    线下交货查询
 */

public class WithDrawGoldOffLineOrderStatusDetail {
}
