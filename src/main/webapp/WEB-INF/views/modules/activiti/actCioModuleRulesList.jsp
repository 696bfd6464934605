<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a/activiti"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>模块规则</title></head>
<body>
<h3>模块 <c:out value="${actCioModuleVO.moduleName}"/> 的规则 <a href="${ctx}/actCioModule/list">返回模块</a></h3>
<p>规则 <select id="type"><option value="1">编号规则</option><option value="2" ${param.type == '2' ? 'selected' : ''}>标题规则</option></select>
 <a id="add" href="#">新增</a> <button id="del">删除所选</button></p>
<p id="msg" style="color:red"></p>
<table border="1" cellspacing="0">
<thead><tr><th></th><th>配置类型</th><th>配置值</th><th>截取开始</th><th>截取结束</th><th>修改时间</th><th></th></tr></thead>
<tbody id="rows"></tbody></table>
<script>
var ctx = '${ctx}', moduleId = '<c:out value="${actCioModuleVO.id}"/>', tableName = '<c:out value="${actCioModuleVO.tableName}"/>',
	moduleName = '<c:out value="${actCioModuleVO.moduleName}"/>';
var paramTypes = {'0': '常量', '1': '系统项', '2': '表字段'}, rows = [];
function type() { return document.getElementById('type').value; }
function formUrl(q) { return ctx + '/actCioModuleRules/form?' + q + '&' + new URLSearchParams({tableName: tableName, moduleName: moduleName}); }
function load() {
	if (!moduleId) { document.getElementById('msg').textContent = '请从模块列表进入'; return; }
	document.getElementById('add').href = formUrl('moduleId=' + encodeURIComponent(moduleId) + '&type=' + type());
	fetch(ctx + '/actCioModuleRules/getTableData.json?pageSize=1000&moduleId=' + encodeURIComponent(moduleId) + '&type=' + type())
		.then(function (r) { return r.json(); }).then(function (page) {
			var body = document.getElementById('rows'); body.innerHTML = ''; rows = page.rows;
			rows.forEach(function (rule, i) {
				var tr = body.insertRow();
				tr.insertCell().innerHTML = '<input type="checkbox" id="c' + i + '">';
				[paramTypes[rule.paramType], rule.paramValue, rule.beginNum, rule.endNum, rule.updateDate].forEach(function (v) { tr.insertCell().textContent = v == null ? '' : v; });
				var a = document.createElement('a'); a.textContent = '编辑'; a.href = formUrl('id=' + encodeURIComponent(rule.id));
				tr.insertCell().appendChild(a);
			});
		});
}
/* deleted rows go through save.json with row status 2, so the module's rules string is rebuilt */
document.getElementById('del').onclick = function () {
	var gone = rows.filter(function (r, i) { return document.getElementById('c' + i).checked; })
		.map(function (r) { return {id: r.id, rowStatus: 2}; });
	if (!gone.length || !confirm('删除所选规则？')) return;
	fetch(ctx + '/actCioModuleRules/save.json', {method: 'POST', headers: {'Content-Type': 'application/json'},
		body: JSON.stringify({moduleId: moduleId, type: type(), actCioModuleRulesVOs: gone})})
		.then(function (r) { return r.json(); }).then(function (j) { document.getElementById('msg').textContent = j.success ? '' : j.msg; load(); });
};
document.getElementById('type').onchange = load;
load();
</script>
</body>
</html>
