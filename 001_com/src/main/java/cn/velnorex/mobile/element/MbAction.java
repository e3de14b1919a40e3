/*
 * Describes one request action: its type, name, id, a JSON message, whether a loading prompt
 * shows, and its named parameters. Parameters live in a map keyed by name, which getParameters
 * creates on first use, so code that goes through it never sees null. The two addParameter forms
 * differ on duplicate names, and getParameterArray and toString read the map back.
 */
package cn.velnorex.mobile.element;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MbAction implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1996170222356320685L;

    /**
     * action的类型 command 代表的是动作
     */
    private String type = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * action的类型 or 名称
     */
    private String name = null;

    public String getName() {
        return name;
    }

    /**
     * action的id
     */
    private String id;

    /**
     * 是否显示加载提示
     */
    private Boolean isShowLoadMsg = true;

    /**
     * action的执行数据(json数据)
     */
    private String message;

    /**
     * action索要执行的参数
     */
    private Map<String, MbParameter> parameters;

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getIsShowLoadMsg() {
        return isShowLoadMsg;
    }

    public void setIsShowLoadMsg(Boolean isShowLoadMsg) {
        this.isShowLoadMsg = isShowLoadMsg;
    }

    /**
     * Creates an empty HashMap on first use, and again after setParameters(null). It returns the
     * live map, so callers can modify it.
     */
    public Map<String, MbParameter> getParameters() {
        if (null == this.parameters) {
            parameters = new HashMap<String, MbParameter>();
        }
        return this.parameters;
    }

    public void setParameters(Map<String, MbParameter> parameters) {
        this.parameters = parameters;
    }

    /**
     * 添加参数
     * 
     * @param ps
     */
    public void addParameter(MbParameter ps[]) {
        // A null array is ignored and null entries are skipped. A name already present keeps its
        // first parameter, so [a=1, a=2] stores a=1.
        if (ps != null) {
            for (int i = 0; i < ps.length; i++) {
                MbParameter p = ps[i];
                // The getParameters call in the condition must come first, because it creates the
                // map that this.parameters.put then writes to.
                if (p != null && this.getParameters().get(p.getName()) == null) {
                    this.parameters.put(p.getName(), p);
                }
            }
        }

    }

    /**
     * 添加请求参数
     * 
     * @param key
     *            参数名称
     * @param value
     *            参数值
     */
    public void addParameter(String key, String value) {
        // Unlike the array form, this overwrites any parameter already stored under key.
        MbParameter p = new MbParameter();
        p.setName(key);
        p.setValue(value);
        this.getParameters().put(key, p);
    }

    /**
     * 获取parameter的array值
     * 
     * @return
     */
    public MbParameter[] getParameterArray() {
        // Sizing through getParameters also makes sure this.parameters exists before entrySet is
        // read. Element order follows the map's iteration order, which for the default HashMap is
        // unspecified.
        MbParameter[] array = new MbParameter[this.getParameters().size()];
        int index = 0;
        Set<Map.Entry<String, MbParameter>> set = this.parameters.entrySet();
        Iterator<Map.Entry<String, MbParameter>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, MbParameter> e = it.next();
            array[index++] = e.getValue();
        }
        return array;

    }

    @Override
    public String toString() {
        // Builds a debug string of the class name, the type and each non-null parameter, for
        // example "ClassName=... Type=x Parameters:{ [name=a value=1] }". Name, id and message are
        // left out.
        StringBuffer str = new StringBuffer();
        str.append("ClassName=" + this.getClass().getName());
        str.append("  Type=" + type);
        str.append("  Parameters:{ ");
        Set<Map.Entry<String, MbParameter>> set = this.getParameters().entrySet();
        Iterator<Map.Entry<String, MbParameter>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, MbParameter> e = it.next();
            MbParameter p = e.getValue();
            if (p != null) {
                str.append("[name=" + p.getName());
                str.append(" value=" + p.getValue() + "] ");
            }
        }
        str.append("}");
        return str.toString();
    }
}
