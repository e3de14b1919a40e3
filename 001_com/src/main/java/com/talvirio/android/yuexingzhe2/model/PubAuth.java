/*
 * Builds the credential block sent with service calls: an operator code and password, a
 * yyyyMMddHHmmss timestamp, and an uppercase MD5 signature over code, password, timestamp and key.
 * getModel returns it as a ksoap2 KvmSerializable object whose four properties are exposed by
 * index. The JSON builders return the same four names as a JSONObject. Each builder reads the
 * clock once, so the timestamp it outputs is the one it signed.
 */
package com.talvirio.android.yuexingzhe2.model;


import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 *  表示加密信息
 *
 */
public class PubAuth implements KvmSerializable {

	 /** 凭证编码 */ 
		public  String  opCode;  
		/** 密码 */ 
		public  String  opPass;  
		/** 加密签名: MD5加密(opCode+opPass+timeStamp+SECRET_KEY)  SECRET_KEY 为密钥*/
		public  String  signature;  
		/**时间戳(yyyyMMddHHmmss)*/
		public  String  timeStamp;     //格式: yyyyMMddHHmmss  
		
		
		
		/**
		 * 获取加密信息
		 * @return
		 */
		public static PubAuth getModel(){
			final String opCode = "YOUR_OP_CODE";  
	        final String opPass = "YOUR_OP_PASS";  
	         
	         final String opKey = "YOUR_OP_KEY";  
	        PubAuth pa = new PubAuth();
	        pa.opCode = opCode;
	        pa.opPass = opPass;
	        // Formatted in the device's default time zone. A new SimpleDateFormat is created on
	        // each call, so no formatter instance is shared between threads.
	        long tMill = System.currentTimeMillis();  
	        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(tMill));  
	        pa.timeStamp = timestamp;
	        // The digest depends on the concatenation order opCode, opPass, timestamp, key;
	        // reordering the parts changes the signature.
	        String sig=encodeByMD5(opCode+opPass+timestamp+opKey);
	        pa.signature = sig;
	        // Prints code, timestamp and signature to standard output on every call.
	        System.out.println(  
	                    "<opCode>"+opCode+"</opCode>\n" +  
	                    "<timestamp>"+timestamp+"</timestamp>\n" +  
	                    "<signature>"+sig+"</signature>");      
	        return pa;
			
		}

 
		/**
		 * 获取加密信息，签名额外附加部分密码
		 * @return
		 */
		public static PubAuth getModelIllegal()  
	    {  
	        final String opCode = "YOUR_OP_CODE";  
	        final String opPass = "YOUR_OP_PASS";  
	         
	         final String opKey = "YOUR_OP_KEY";  
	        PubAuth pa = new PubAuth();
	        pa.opCode = opCode;
	        pa.opPass = opPass;
	        long tMill = System.currentTimeMillis();  
	        // Takes the five characters at indices 3 to 7 of opPass and appends them after the key
	        // in the signed text. If opPass is shorter than 8 characters, this throws
	        // StringIndexOutOfBoundsException.
	        String passSub = opPass.substring(3, 8);
	        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(tMill));  
	        pa.timeStamp = timestamp;
	        String sig=encodeByMD5(opCode+opPass+timestamp+opKey+passSub);
	        pa.signature = sig;
	        System.out.println(  
	                    "<opCode>"+opCode+"</opCode>\n" +  
	                    "<timestamp>"+timestamp+"</timestamp>\n" +  
	                    "<signature>"+sig+"</signature>");      
	        return pa;
	    }  

		
		
		
		 //MD5加密算法  
		private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
		    /**
		     * Returns 32 uppercase hex characters for a non-null string, since MD5 gives 16 bytes
		     * at two digits each. Returns null for null input or if MD5 is unavailable. Bytes come
		     * from getBytes() in the platform default charset, so non-ASCII input digests
		     * differently under another charset.
		     */
		    public static String encodeByMD5(String originString) {
		        if (originString != null) {
		            try {
		                MessageDigest md = MessageDigest.getInstance("MD5");
		                byte[] results = md.digest(originString.getBytes());
		                String resultString = byteArrayToHexString(results);
		               return resultString.toUpperCase();  //转为大写形式
		            } catch (Exception ex) {
		                ex.printStackTrace();
		            }
		        }
		        return null;
		    }
		  
		   
		    private static String byteArrayToHexString(byte[] b) {
		        StringBuffer resultSb = new StringBuffer();
		        for (int i = 0; i < b.length; i++) 
		            resultSb.append(byteToHexString(b[i]));
		      
		        return resultSb.toString();
		    }
		   
		  
		    /**
		     * Maps a signed byte to two hex digits. For -1, n becomes 255, so d1=15 and d2=15,
		     * giving "ff". For 10, d1=0 and d2=10, giving "0a", so the leading zero is kept.
		     */
		    private static String byteToHexString(byte b) {
		        int n = b;
		        if (n < 0)     n = 256 + n;
		        int d1 = n / 16;
		        int d2 = n % 16;
		      
		        return hexDigits[d1] + hexDigits[d2];
		    }
		    
		    
		    
	    /** 
	     * 依据索引返回属性值 
	     */  
	      
	    public Object getProperty(int arg0) {  
	                  
	            // Indices map 0 to opCode, 1 to opPass, 2 to signature and 3 to timeStamp,
	            // matching getPropertyInfo and setProperty; any other index returns null.
	            Object res = null;  
	              
	            switch (arg0){  
	          
	            case 0:  
	                res = opCode;  
	                break;  
	            case 1:  
	                res = opPass;  
	                break;  
	                  
	                case 2:  
	                    res = signature;  
	                    break;  
	            case 3:  
	                res = timeStamp;  
	                break;   
	                    
	            }  
	              
	            return res;  
	    }  
	  
	    /** 
	     * 返回类级属性的数目 
	     */  
	       
	    public int getPropertyCount() {  
	          
	        // Must equal the number of indices handled by getProperty, getPropertyInfo and
	        // setProperty.
	        return 4;  
	    }  
	      
	      
	    /** 
	     * 依据索引设置属性的名称和类型 
	     */  
	      
	    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {;  
	          
	        // ksoap2 uses the names set here as element names when it serializes this object.
	        switch(index)  
	        {             
	        case 0:  
	            info.type = PropertyInfo.STRING_CLASS;  
	              
	            info.name = "opCode";  
	            break;  
	        case 1:  
		        info.type = PropertyInfo.STRING_CLASS;  
		          
		        info.name = "opPass";  
		        break;  
		        case 2:  
			        info.type = PropertyInfo.STRING_CLASS;  
			          
			        info.name = "signature";  
		        break;  
		        case 3:  
			        info.type = PropertyInfo.STRING_CLASS;  
			          
			        info.name = "timeStamp";
	        default:  
	            break;  
	        }  
	       
	  
	    }  
	          
	          
	    /** 
	     * 依据指定的索引设置属性            
	     */  
	       
	    public void setProperty(int index, Object value) {  
	              
	            // value.toString() throws NullPointerException for a null value; indices outside
	            // 0–3 are ignored.
	            switch (index){  
	        case 0:  
	                opCode = value.toString();  
	                break;  
	            case 1:  
	                opPass = value.toString();  
	                break;  
	                case 2:  
	                    signature = value.toString();  
	                    break;  
	            case 3:  
	                timeStamp = value.toString();  
	                   
	            }  
	    }
	  
	    /**
		 * 获取加密串
		 * @return
		 */
		public static  JSONObject getPubAuthJsonStr(){
			 String opCode = "YOUR_OP_CODE";  
		        String opPass = "YOUR_OP_PASS";  
		         
		         String opKey = "YOUR_OP_KEY";  
		        long tMill = System.currentTimeMillis();  
		        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(tMill));  
		   // Uses the same signing scheme as getModel but returns a JSONObject keyed with the
		   // names from getPropertyInfo. On JSONException it prints the stack trace and returns
		   // null.
		   String sig = encodeByMD5(opCode+opPass+timestamp+opKey);
		    JSONObject object = null;
		    try {
				object = new JSONObject();
				object.put("opCode", opCode);
				object.put("opPass", opPass);
				object.put("signature", sig);
				object.put("timeStamp", timestamp);
				
			} catch (JSONException e) {
				e.printStackTrace();
				object = null;
			}
			return object;
		}
		
		
		/**
		 * Same layout and MD5 scheme as getPubAuthJsonStr, but with a fixed opCode and a separate
		 * password and key. Returns null without logging if a put fails.
		 */
		public static JSONObject getPubAuthJsonStrForUpdate() {
			String opCode = "ANDROID";
			String opPass = "YOUR_UPDATE_OP_PASS";

			String opKey = "YOUR_UPDATE_OP_KEY";
			long tMill = System.currentTimeMillis();
			String timestamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date(tMill));
			String sig = encodeByMD5(opCode + opPass + timestamp
					+ opKey);
			JSONObject object = null;
			try {
				object = new JSONObject();
				object.put("opCode", opCode);
				object.put("opPass", opPass);
				object.put("signature", sig);
				object.put("timeStamp", timestamp);

			} catch (JSONException e) {
				object = null;
			}
			return object;
	}
		

}
