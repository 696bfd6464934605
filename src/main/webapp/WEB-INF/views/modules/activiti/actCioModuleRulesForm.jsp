<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<c:set var="rule" value="${actCioModuleRulesVO}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>模块规则</title></head>
<body>
<c:url var="back" value="/a/activiti/actCioModuleRules/list"><c:param name="id" value="${rule.moduleId}"/><c:param name="type" value="${rule.type}"/>
	<c:param name="tableName" value="${param.tableName}"/><c:param name="moduleName" value="${param.moduleName}"/></c:url>
<h3>${rule.type == '2' ? '标题规则' : '编号规则'}项 <a id="back" href="<c:out value="${back}"/>">返回规则列表</a></h3>
<p id="msg" style="color:red"></p>
<form id="form">
<table>
<tr><td>配置类型</td><td><select name="paramType" id="paramType">
	<option value="0">常量</option><option value="1" ${rule.paramType == '1' ? 'selected' : ''}>系统项</option><option value="2" ${rule.paramType == '2' ? 'selected' : ''}>表字段</option>
</select></td></tr>
<tr><td>配置值</td><td><input name="paramValue" id="paramValue" value="<c:out value="${rule.paramValue}"/>"> <button type="button" id="pick">选择</button></td></tr>
<tr><td>截取开始位置</td><td><input name="beginNum" type="number" min="0" required value="<c:out value="${rule.beginNum}"/>"></td></tr>
<tr><td>截取结束位置</td><td><input name="endNum" type="number" min="0" required value="<c:out value="${rule.endNum}"/>"></td></tr>
<tr><td>建立人</td><td><c:out value="${rule.createByName}"/> <fmt:formatDate value="${rule.createDate}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
<tr><td>修改人</td><td><c:out value="${rule.updateByName}"/> <fmt:formatDate value="${rule.updateDate}" pattern="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<button type="submit">保存</button> <c:if test="${not empty rule.id}"><button type="button" id="del">删除</button></c:if>
</form>
<script>
var ctx = '${ctx}', id = '<c:out value="${rule.id}"/>', moduleId = '<c:out value="${rule.moduleId}"/>', type = '<c:out value="${rule.type}"/>';
function show(j) { var m = document.getElementById('msg'); m.textContent = j.msg || ''; m.style.color = j.success === false ? 'red' : 'green'; return j; }
/* the pickers hand back a placeholder: a column of the module's table, or a system item */
function pickRule(value) { document.getElementById('paramValue').value = value; }
document.getElementById('pick').onclick = function () {
	var view = document.getElementById('paramType').value == '1' ? 'actCioModuleSysRules' : 'actCioModuleFormRules';
	window.open(ctx + '/actCioModule/' + view + '?tableName=' + encodeURIComponent('<c:out value="${param.tableName}"/>'));
};
function send(row) {
	return fetch(ctx + '/actCioModuleRules/save.json', {method: 'POST', headers: {'Content-Type': 'application/json'},
		body: JSON.stringify({moduleId: moduleId, type: type, actCioModuleRulesVOs: [row]})})
		.then(function (r) { return r.json(); }).then(show).then(function (j) { if (j.success) location.href = document.getElementById('back').href; });
}
document.getElementById('form').onsubmit = function (e) {
	e.preventDefault();
	var row = {rowStatus: id ? 1 : 0};
	if (id) row.id = id;
	new FormData(this).forEach(function (v, k) { row[k] = v; });
	send(row);
};
/* a row deleted with row status 2 also rebuilds the module's rules string */
var del = document.getElementById('del');
if (del) del.onclick = function () { if (confirm('删除此规则？')) send({id: id, rowStatus: 2}); };
</script>
</body>
</html>
