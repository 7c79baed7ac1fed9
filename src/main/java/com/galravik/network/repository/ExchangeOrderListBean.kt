/*
 * A list type holding exchange order items, usable as any ArrayList.
 */
package com.galravik.network.repository

class ExchangeOrderListBean : ArrayList<ExchangeOrderListBeanItem>()
