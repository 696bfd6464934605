<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程模型</title></head>
<body>
<h3>流程模型</h3>
<p>名称 <input id="modelName"> <button onclick="load(1)">查询</button>
 <a href="${ctx}/activiti/actCioModel/form">新增模型</a> <a href="${ctx}">首页</a></p>
<p id="msg"></p>
<table border="1" cellpadding="4">
	<thead><tr><th>模型KEY</th><th>模型名称</th><th>所属单据</th><th>部署ID</th><th>操作</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p id="pager"></p>
<script>
var ctx = '${ctx}/activiti/actCioModel/', pageIndex = 1;
function esc(v) { return v == null ? '' : String(v).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; }); }
function call(url, params) {
	return fetch(ctx + url, {method: 'POST', body: new URLSearchParams(params)}).then(function (r) { return r.json(); })
		.then(function (j) { document.getElementById('msg').textContent = j.success === false ? j.msg : (j.msg || ''); load(pageIndex); });
}
function load(p) {
	pageIndex = p;
	fetch(ctx + 'getTableData.json?' + new URLSearchParams({pageIndex: p, pageSize: 10, modelName: document.getElementById('modelName').value}))
		.then(function (r) { return r.json(); }).then(function (page) {
		document.getElementById('rows').innerHTML = page.rows.map(function (m) {
			return '<tr><td>' + esc(m.modelKey) + '</td><td>' + esc(m.modelName) + '</td><td>' + esc(m.moduleName) + '</td><td>' + esc(m.deploymentId) + '</td><td>'
				+ '<a href="' + ctx + 'form?id=' + m.id + '">修改</a> <a href="' + ctx + 'edit?modelId=' + m.modelId + '">设计</a> '
				+ '<a href="' + ctx + 'form?id=' + m.id + '&showType=3">复制</a> '
				+ '<a href="' + ctx + 'actCioModuleAssign?id=' + m.id + '">关联模块</a> '
				+ '<button onclick="call(\'deploy.json\', {id: \'' + m.id + '\', modelId: \'' + m.modelId + '\'})">部署</button> '
				+ '<button onclick="confirm(\'删除？\') && call(\'delete.json\', {ids: \'' + m.id + '\'})">删除</button></td></tr>';
		}).join('');
		document.getElementById('pager').innerHTML = '共 ' + page.total + ' 条 '
			+ (p > 1 ? '<button onclick="load(' + (p - 1) + ')">上一页</button> ' : '')
			+ (p * 10 < page.total ? '<button onclick="load(' + (p + 1) + ')">下一页</button>' : '');
	});
}
load(1);
</script>
</body>
</html>
