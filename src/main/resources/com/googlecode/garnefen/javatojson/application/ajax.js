/*
 * Calls a method of a controller: POSTs the call to url. Where the last of args
 * is a function, it is the callback, given the response (parsed as JSON, else
 * its text) and the HTTP status.
 */
function javaToJson(url, beanName, methodName, parametersTypes, args) {
	args = Array.prototype.slice.call(args);
	var callback = typeof args[args.length - 1] == "function" ? args.pop() : null;
	var request = new XMLHttpRequest();
	request.open("POST", url, true);
	request.setRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
	request.onreadystatechange = function () {
		if (request.readyState != 4 || !callback)
			return;
		var result;
		try {
			result = JSON.parse(request.responseText);
		} catch (e) {
			result = request.responseText;
		}
		callback(result, request.status);
	};
	request.send("beanName=" + encodeURIComponent(beanName)
			+ "&methodName=" + encodeURIComponent(methodName)
			+ "&parametersTypes=" + encodeURIComponent(JSON.stringify(parametersTypes))
			+ "&arguments=" + encodeURIComponent(JSON.stringify(args, function (key, value) {
				return this[key] instanceof Date ? this[key].getTime() : value;
			})));
}
