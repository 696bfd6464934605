<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}/a"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>运行中的流程</title></head>
<body>
<h3>运行中的流程</h3>
<form id="q" onsubmit="load(1);return false;">单据名称 <input name="formName"> 单据编号 <input name="formNo"> <button>查询</button></form>
<p id="msg" style="color:red"></p>
<table border="1" cellspacing="0" cellpadding="4">
	<thead><tr><th>单据名称</th><th>单据编号</th><th>模块</th><th>当前节点</th><th>办理人</th><th>申请人</th><th>到达时间</th><th>流程图</th></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p><button onclick="load(page-1)">上一页</button> 第 <span id="page"></span> 页，共 <span id="total"></span> 条 <button onclick="load(page+1)">下一页</button></p>
<script>
var ctx = '${ctx}', page = 1;
function esc(s) { return s == null ? '' : String(s).replace(/[&<>"]/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; }); }
function load(p) {
	if (p < 1) return;
	var q = new URLSearchParams(new FormData(document.getElementById('q')));
	q.set('pageIndex', p); q.set('pageSize', 10);
	fetch(ctx + '/activiti/run/getRunTableData.json?' + q).then(function (r) { return r.json(); }).then(function (d) {
		if (d.success === false) { document.getElementById('msg').textContent = d.msg; return; }
		page = p;
		document.getElementById('page').textContent = p;
		document.getElementById('total').textContent = d.total;
		document.getElementById('rows').innerHTML = (d.rows || []).map(function (t) {
			return '<tr><td>' + esc(t.formName) + '</td><td>' + esc(t.formNo) + '</td><td>' + esc(t.moduleName) + '</td><td>' + esc(t.taskName)
				+ '</td><td>' + esc(t.assignee || t.cioAssigneeName) + '</td><td>' + esc(t.userName) + '</td><td>' + esc(t.createTime ? new Date(t.createTime).toLocaleString() : '')
				+ '</td><td>' + (t.fullProcessUrl ? '<a target="_blank" href="' + esc(t.fullProcessUrl) + '">查看</a>' : '') + '</td></tr>';
		}).join('');
	});
}
load(1);
</script>
</body>
</html>
