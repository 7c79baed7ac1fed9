package com.callatec.galravik.ali_speech

/**
 * Description 阿里sdk
 */
private const val TAG = "VideoSpeechListActivity"

/**
 * This is the page prefix. Body content goes after it and head_end closes it. Tapping an image
 * calls Android.openImage(src), so the WebView needs a JavaScript interface named "Android" with
 * openImage. Only images already present at DOMContentLoaded get the handler. Text colours assume
 * a dark background.
 */
var head =
    "\n<!DOCTYPE html>\n<html lang=\"zh-CN\">\n<head>\n    <meta charset=\"UTF-8\">\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">\n    <style>\n        /* 确保网页在移动设备上自适应 */\n        body {\n            font-size: 14px;\n            font-family: Arial, sans-serif;\n            line-height: 1.6;\n            color: #F3F6FF;\n            margin: 0;\n            padding: 0;\n            word-wrap: break-word;\n        }\n\n        /* 设置图片自适应宽度 */\n        img {\n            max-width: 100%;\n            height: auto;\n            display: block;\n            margin: 0 auto;\n            border-radius: 10px;\n            background: #FFFFFF;\n        }\n\n        /* 让段落文本有适当的间距 */\n        p {\n            margin: 0px;\n        }\n\n        /* 链接样式 */\n        a {\n            color: #9BD6FF;\n            text-decoration: none;\n        }\n\n        a:hover {\n            text-decoration: underline;\n        }\n\n        /* 强调的文字样式 */\n        strong {\n            font-weight: bold;\n        }\n\n        em {\n            font-style: italic;\n        }\n\n        /* 调整广告说明部分的样式 */\n        .ad-tips {\n            font-size: 10px;\n            color: #888;\n            text-align: center;\n            margin: 20px 0;\n        }\n        /* 禁用长按保存菜单 */\n        video, audio {\n            -webkit-touch-callout: none;\n            -webkit-user-select: none;\n            user-select: none;\n        }\n    </style>\n    <script type=\"text/javascript\">\n        document.addEventListener('DOMContentLoaded', function() {\n            var images = document.getElementsByTagName('img');\n            for (var i = 0; i < images.length; i++) {\n                images[i].onclick = function() {\n                    Android.openImage(this.src);\n                };\n            }\n        });\n    </script>\n</head>\n<body>\n"
/**
 * Closes the body and html opened in head.
 */
val head_end = "</body></html>"
