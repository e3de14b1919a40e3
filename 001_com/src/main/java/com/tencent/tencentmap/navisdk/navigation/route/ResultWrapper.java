/*
 * Pairs an integer result code with an untyped result, both set by the constructor.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

/**
 * 结果类型包装
 * 
 */
public class ResultWrapper {
    
    public int resultCode;
    public Object result;
    
    public ResultWrapper(int resultCode, Object result) {
        this.resultCode = resultCode;
        this.result = result;      
    }

}
