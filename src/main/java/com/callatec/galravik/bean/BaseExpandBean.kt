package com.callatec.galravik.bean

//可展开列表项的基类
open class BaseExpandBean(var isExpanded: Boolean = false,
                          var type: Int = 0,
                          var parentPosition: Int = -1,//归属的哪个父节点  默认是-1  代表无
                          var myPosition: Int = 0,
                          var tag:String="0")//唯一标识
