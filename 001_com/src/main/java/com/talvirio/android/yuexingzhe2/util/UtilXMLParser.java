/*
 * Parses an update-check XML reply held in a string into a ModelUpdateInfo with a DOM parser whose
 * DOCTYPE declarations are disabled where supported. MsgType and hRet are read in every case; only
 * when hRet equals "100" are Version_Type and the attributes of the first Version_Schema element
 * copied in. A null input returns null directly, and any parse error or missing required element
 * ends in the catch and also returns null.
 */
package com.talvirio.android.yuexingzhe2.util;

import com.talvirio.android.yuexingzhe2.model.ModelUpdateInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML文档解析的工具类
 * 
 * 
 */
public class UtilXMLParser {
	public static ModelUpdateInfo getUpdateInfo(String result) {
		if(result == null){
			return null;
		}
		ModelUpdateInfo modelUpdateInfo = new ModelUpdateInfo();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// 禁止DOCTYPE声明及实体展开，防止外部实体注入
			try {
				// If the parser rejects this feature the exception is swallowed, and parsing goes
				// on with entity expansion still turned off below.
				factory.setFeature(
						"http://apache.org/xml/features/disallow-doctype-decl",
						true);
			} catch (ParserConfigurationException e) {
				// 解析器不支持该特性
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = null;

			// getBytes encodes with the platform default charset before the parser decodes the
			// bytes again.
			InputStream stream = new ByteArrayInputStream(result.getBytes());
			document = builder.parse(stream);

			Element root = document.getDocumentElement();

			// msgType
			NodeList nMsgTypeList = root.getElementsByTagName("MsgType");
			// item(0) is null when MsgType is absent and getFirstChild is null for an empty
			// element; either gives a NullPointerException that the catch turns into null.
			Node msgType = nMsgTypeList.item(0).getFirstChild();
			String strMsgType = msgType.getNodeValue();
			modelUpdateInfo.setMsgType(strMsgType);

			// hRet
			NodeList nValueList = root.getElementsByTagName("hRet");
			Node node = nValueList.item(0).getFirstChild();
			String strRet = node.getNodeValue();
			modelUpdateInfo.sethRet(strRet);
			// Only the exact text 100 matches; any other value, even with surrounding whitespace,
			// leaves the version fields unset.
			if (strRet.equals("100")) {
				// version_type
				NodeList nVersionTypeList = root
						.getElementsByTagName("Version_Type");
				Node nVersionType = nVersionTypeList.item(0);
				// getTextContent joins the text of all descendants, unlike getNodeValue on the
				// first child used above.
				String strVersionType = nVersionType.getTextContent();
				modelUpdateInfo.setVersionType(strVersionType);
				// new version
				Element VersionSchema = (Element) root
						.getElementsByTagName("Version_Schema").item(0);
				// getAttribute returns an empty string, not null, for an absent attribute, so each
				// setter below may receive "".
				String newVersion = VersionSchema.getAttribute("New_Version");
				modelUpdateInfo.setNewVersion(newVersion);

				// file size
				String fileSize = VersionSchema.getAttribute("File_Size");
				modelUpdateInfo.setFileSize(fileSize);
				// f type
				String fType = VersionSchema.getAttribute("f_Type");
				modelUpdateInfo.setfType(fType);
				// update url
				String updateUrl = VersionSchema.getAttribute("Update_url");
				modelUpdateInfo.setUpdateUrl(updateUrl);
				// update date
				String updateDate = VersionSchema.getAttribute("Update_Date");
				modelUpdateInfo.setUpdateDate(updateDate);
				// update type
				String updateType = VersionSchema.getAttribute("Update_Type");
				modelUpdateInfo.setUpdateType(updateType);
				// file size
				String fSize = VersionSchema.getAttribute("File_Size");
				modelUpdateInfo.setFileSize(fSize);
				// version desc
				String versionDesc = VersionSchema.getAttribute("Version_Desc");
				modelUpdateInfo.setVersionDesc(versionDesc);

				String md5 = VersionSchema.getAttribute("MD5");
				modelUpdateInfo.setMD5(md5);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return modelUpdateInfo;
	}
}
