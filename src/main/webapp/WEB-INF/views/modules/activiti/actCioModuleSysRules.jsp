<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>选择系统项</title></head>
<body>
<h3>系统项</h3>
<p id="msg"></p>
<table border="1" cellspacing="0">
<tr><th>系统项</th><th>值</th><th></th></tr>
<tr><td>流程名称</td><td>{modelName|act}</td><td><button onclick="choose(this)">选择</button></td></tr>
<tr><td>流水号（模块计数器）</td><td>{counter}</td><td><button onclick="choose(this)">选择</button></td></tr>
</table>
<script>
/* hands the chosen item to the page that opened this picker */
function choose(button) {
	var value = button.parentNode.previousElementSibling.textContent;
	if (window.opener && window.opener.pickRule) { window.opener.pickRule(value); window.close(); }
	else document.getElementById('msg').textContent = value;
}
</script>
</body>
</html>
