<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程关联</title></head>
<body>
<h3>流程关联</h3>
<p>单据ID <input id="businessId"> 模块KEY <input id="moduleKey"> <button onclick="load()">查询</button>
 <a href="${ctx}/activiti/actCioRel/form">新建</a></p>
<p id="msg" style="color:red"></p>
<table border="1" cellpadding="4">
<thead><tr><th>单据编号</th><th>单据名称</th><th>模块</th><th>单据ID</th><th>审批状态</th><th>流程实例</th><th>送审日期</th><th>操作</th></tr></thead>
<tbody id="rows"></tbody>
</table>
<pre id="info"></pre>
<script>
var ctx = '${ctx}/activiti/actCioRel/';
function json(url, init) { return fetch(url, init).then(function (r) { return r.json(); }); }
function link(text, href, onclick) {
	var a = document.createElement('a'); a.textContent = text; a.href = href || '#';
	if (onclick) a.onclick = function () { onclick(); return false; };
	return a;
}
function load() {
	json(ctx + 'getTableData.json?pageIndex=1&pageSize=50&businessId=' + encodeURIComponent(document.getElementById('businessId').value)
		+ '&moduleKey=' + encodeURIComponent(document.getElementById('moduleKey').value)).then(function (page) {
		var body = document.getElementById('rows'); body.innerHTML = '';
		(page.rows || []).forEach(function (row) {
			var tr = body.insertRow();
			[row.formNo, row.formName, row.moduleName, row.businessId, row.checkStatus, row.processInstanceId,
			 row.createDate].forEach(function (v) {
				tr.insertCell().textContent = v == null ? '' : v;
			});
			var td = tr.insertCell();
			td.appendChild(link('编辑', ctx + 'form?id=' + encodeURIComponent(row.id))); td.append(' ');
			td.appendChild(link('删除', null, function () {
				json(ctx + 'delete.json?ids=' + encodeURIComponent(row.id), {method: 'POST'}).then(function (r) {
					document.getElementById('msg').textContent = r.success === false ? r.msg : ''; load();
				});
			})); td.append(' ');
			td.appendChild(link('流程', null, function () {
				json(ctx + 'getActCioModuleInfoVOByPId.json?processInstanceId=' + encodeURIComponent(row.processInstanceId)).then(function (r) {
					document.getElementById('info').textContent = r.success === false ? r.msg : JSON.stringify(r.obj, null, 1);
				});
			}));
		});
	});
}
load();
</script>
</body>
</html>
