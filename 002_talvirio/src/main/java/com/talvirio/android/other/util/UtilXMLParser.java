/*
 * Turns an update-check XML reply into a ModelUpdateInfo. getUpdateInfo parses the string into a
 * DOM tree and always reads MsgType and hRet. Only when hRet is "100" does it read the version
 * details: Version_Type from element text, and the rest from attributes of the first
 * Version_Schema element. A null input or any parse or lookup failure yields null.
 */
package com.talvirio.android.other.util;

import com.talvirio.android.other.model.ModelUpdateInfo;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UtilXMLParser {
	public static ModelUpdateInfo getUpdateInfo(String result) {
		ModelUpdateInfo info = null;
		if (result == null) {
			return info;
		} else {
			info = new ModelUpdateInfo();
			try {
				// 建立一个新的DocumentBuilderFactory
				DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
				// External general and parameter entities are switched off so the parser does not
				// load outside content named in the document; a parser that rejects these features
				// keeps its defaults.
				try {
					domfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
					domfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException e) {
					// 解析器不支持这些特性时保持默认设置
				}
				DocumentBuilder dombuilder = domfac.newDocumentBuilder();
				// 把XML文件映射成一个树形结构
				Document doc;
				ByteArrayInputStream bis = new ByteArrayInputStream(result.getBytes());
				doc = dombuilder.parse(bis);
				Element root = doc.getDocumentElement();
				NodeList node0 = root.getElementsByTagName("MsgType");
				// Only the first match counts. A missing tag or empty element makes item(0) or
				// getFirstChild() null, and the exception falls to the catch, which returns null.
				String number = node0.item(0).getFirstChild().getNodeValue();
				info.setMsgType(number);
				NodeList node1 = root.getElementsByTagName("hRet");
				String hRet = node1.item(0).getFirstChild().getNodeValue();
				// 设置返回值
				info.sethRet(hRet);
				// 如果返回为100
				if (hRet.equals("100")) {
					// For any other hRet, only MsgType and hRet are filled in.
					NodeList Version_Type = root.getElementsByTagName("Version_Type");
					Node node = Version_Type.item(0);
					String ss = node.getTextContent();
					info.setVersionType(ss);

					NodeList schema = root.getElementsByTagName("Version_Schema");
					Element em = (Element) schema.item(0);
					info.setNewVersion(em.getAttribute("New_Version"));
					info.setFileSize(em.getAttribute("File_Size"));
					info.setfType(em.getAttribute("f_Type"));
					info.setUpdateUrl(em.getAttribute("Update_url"));
					info.setUpdateDate(em.getAttribute("Update_Date"));
					info.setUpdateType(em.getAttribute("Update_Type"));
					info.setFileSize(em.getAttribute("File_Size"));
					info.setVersionDesc(em.getAttribute("Version_Desc"));
					info.setMD5(em.getAttribute("MD5"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				info = null;
			}
			return info;
		}
	}
}
