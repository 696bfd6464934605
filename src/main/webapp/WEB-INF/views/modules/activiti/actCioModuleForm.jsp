<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>模块</title></head>
<body>
<h3>模块 <a href="${ctx}/actCioModule/list">返回列表</a></h3>
<p id="msg" style="color:red"></p>
<form id="form">
<input type="hidden" name="id" value="<c:out value="${actCioModuleVO.id}"/>">
<table>
<tr><td>模块KEY</td><td><input name="moduleKey" value="<c:out value="${actCioModuleVO.moduleKey}"/>"></td></tr>
<tr><td>模块名称</td><td><input name="moduleName" value="<c:out value="${actCioModuleVO.moduleName}"/>"></td></tr>
<tr><td>单据地址</td><td><input name="moduleUrl" size="50" value="<c:out value="${actCioModuleVO.moduleUrl}"/>"></td></tr>
<tr><td>业务表</td><td><input name="tableName" id="tableName" value="<c:out value="${actCioModuleVO.tableName}"/>">
 <button type="button" id="columns">查看字段</button> <span id="columnList"></span></td></tr>
<tr><td>实体类名</td><td><input name="className" value="<c:out value="${actCioModuleVO.className}"/>"></td></tr>
<tr><td>服务名</td><td><input name="serviceName" value="<c:out value="${actCioModuleVO.serviceName}"/>"></td></tr>
<tr><td>模块类型（如 activiti、oa、hr、pm、cm、bid、fm）</td><td><input name="moduleType" value="<c:out value="${actCioModuleVO.moduleType}"/>"></td></tr>
<tr><td>菜单ID</td><td><input name="menuId" value="<c:out value="${actCioModuleVO.menuId}"/>"></td></tr>
<tr><td>单据名称规则</td><td><input name="formNameRules" id="formNameRules" size="50" value="<c:out value="${actCioModuleVO.formNameRules}"/>">
 <button type="button" onclick="pick('actCioModuleFormRules')">表字段</button> <button type="button" onclick="pick('actCioModuleSysRules')">系统项</button></td></tr>
<tr><td>编号规则</td><td><c:out value="${actCioModuleVO.formNoRules}"/></td></tr>
<tr><td>标题规则</td><td><c:out value="${actCioModuleVO.titleRules}"/></td></tr>
<tr><td>流水号</td><td><input name="counter" value="<c:out value="${actCioModuleVO.counter}"/>"></td></tr>
<tr><td>备注</td><td><input name="remarks" size="50" value="<c:out value="${actCioModuleVO.remarks}"/>"></td></tr>
</table>
<button type="submit">保存</button>
</form>
<script>
var ctx = '${ctx}';
function show(j) { document.getElementById('msg').textContent = j.msg || ''; document.getElementById('msg').style.color = j.success === false ? 'red' : 'green'; return j; }
/* the rule pickers hand back a placeholder such as {column} */
function pickRule(value) { document.getElementById('formNameRules').value += value; }
function pick(view) { window.open(ctx + '/actCioModule/' + view + '?tableName=' + encodeURIComponent(document.getElementById('tableName').value)); }
document.getElementById('columns').onclick = function () {
	fetch(ctx + '/actCioModule/getTableColumns.json?tableName=' + encodeURIComponent(document.getElementById('tableName').value))
		.then(function (r) { return r.json(); }).then(function (j) {
			document.getElementById('columnList').textContent = j.success ? j.obj.map(function (c) { return c.columnName + '(' + c.columnType + ')'; }).join(', ') : '无此表或表无字段';
		});
};
document.getElementById('form').onsubmit = function (e) {
	e.preventDefault();
	fetch(ctx + '/actCioModule/save.json', {method: 'POST', body: new URLSearchParams(new FormData(this))})
		.then(function (r) { return r.json(); }).then(show).then(function (j) {
			if (j.success && !document.querySelector('[name=id]').value) location.href = ctx + '/actCioModule/list';
		});
};
</script>
</body>
</html>
